/*
 * Shows the info screen's buttons, which open the website in a browser, the guide screen or a
 * feedback form, or close the screen; a separate text link opens the store listing. All of them
 * except close log an analytics event first. On a screen wider than tall, an extra image is set up
 * during Initialize. Tapping it starts a chained animation in which each AnimEnd runs the next
 * step of animationStep: a rise, a bouncing drop with a new picture, and a return. Button and
 * animation reactions reach dispatchEvent through the subscriptions made in initializeComponents.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.AnimatedImage;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;
import com.quarimex.common.ContactUs;

public class InfoScreen extends BaseForm implements EventDispatcher {
    private Button websiteButton;
    private Button guideButton;
    private Button feedbackButton;
    private Button closeButton;
    AnimatedImage bouncingImage;
    private TextView marketLink;
    private int[] parentSize = new int[2];
    /**
     * Position in the bounce chain, 0 to 3; each AnimEnd of the image runs the matching step and
     * advances it, and step 3 resets it to 0.
     */
    private int animationStep;
    /**
     * Selects one of four pictures; the tap listener cycles it 0, 1, 2, 3, 0.
     */
    int imageIndex;

    @Override
    protected final void initializeComponents() {
        setContentView(LayoutIds.info);
        websiteButton = new Button(this, WidgetIds.websiteButton);
        guideButton = new Button(this, WidgetIds.guideButton);
        feedbackButton = new Button(this, WidgetIds.feedbackButton);
        closeButton = new Button(this, WidgetIds.closeButton);
        marketLink = (TextView) findViewById(WidgetIds.marketLink);
        // The market link uses a plain click listener rather than the event registry, so its taps
        // never pass through dispatchEvent.
        marketLink.setOnClickListener(new InfoScreenButtonListener());

        EventRegistry.subscribe(this, "clicks", "Click");
        EventRegistry.subscribe(this, "init", "Initialize");
        EventRegistry.subscribe(this, "animends", "AnimEnd");
    }

    @Override
    public final boolean dispatchEvent(EventSource source, String eventName, Object[] args) {
        boolean handled = false;

        if (source.equals(this) && eventName.equals("Initialize")) {
            handled = true;
            // The bouncing image is only set up when the screen is wider than tall; otherwise
            // bouncingImage stays null and no tap can start the chain.
            if (screenWidth > screenHeight) {
                bouncingImage = new AnimatedImage(this, WidgetIds.bouncingImage);
                if (bouncingImage != null && bouncingImage.getView() != null) {
                    bouncingImage.getView().setOnClickListener(new EasterEggListener());
                    parentSize[0] = ((View)bouncingImage.getView().getParent()).getWidth();
                    parentSize[1] = ((View)bouncingImage.getView().getParent()).getHeight();
                }
            }
        } else if (source.equals(websiteButton) && eventName.equals("Click")) {
            handled = true;
            FlurryAgent.logEvent("Info_Website");
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://www.sketchapps.example"));
            startActivity(i);

        } else if (source.equals(guideButton) && eventName.equals("Click")) {
            handled = true;
            FlurryAgent.logEvent("Info_Guide");
            Intent newInfo = new Intent(this, NewInfoScreen.class);
            startActivity(newInfo);
            animateTransition(false);

        } else if (source.equals(feedbackButton) && eventName.equals("Click")) {
            handled = true;
            FlurryAgent.logEvent("Info_Feedback");
            Intent feedbackForm = new Intent(this, ContactUs.class);
            // The feedback form receives the app's title under AppTitleName.
            feedbackForm.putExtra("AppTitleName", getResources().getString(StringIds.appTitle));
            startActivity(feedbackForm);
            animateTransition(false);

        } else if (source.equals(closeButton) && eventName.equals("Click")) {
            handled = true;
            finish();
            animateTransition(true);

        } else if (source.equals(bouncingImage) && eventName.equals("AnimEnd")) {
            handled = true;
            // A tap starts the first animation and its end runs step 0; each later step starts the
            // next animation, but step 3 starts none, so the chain halts until the next tap. Step
            // 0 lifts the image by half its height in 500 ms, e.g. 100 pixels for a 200-pixel
            // image.
            switch (animationStep) {
            case 0:
                bouncingImage.setTranslate(0, 0, 0, -(bouncingImage.getHeight() / 2));
                bouncingImage.setStartDelay(0L);
                bouncingImage.setDuration(500L);
                bouncingImage.startAnimation(android.R.anim.accelerate_interpolator);
                animationStep++;
                break;

            case 1:

                // The picture changes at the top of the rise; because the tap increments
                // imageIndex first, the first tap shows bounceSecond.
                switch (imageIndex) {
                case 0:
                    ((ImageView) bouncingImage.getView()).setImageResource(Drawables.bounceFirst);
                    break;
                case 1:
                    ((ImageView) bouncingImage.getView()).setImageResource(Drawables.bounceSecond);
                    break;
                case 2:
                    ((ImageView) bouncingImage.getView()).setImageResource(Drawables.bounceThird);
                    break;
                case 3:
                    ((ImageView) bouncingImage.getView()).setImageResource(Drawables.bounceFourth);
                    break;
                default:
                    break;
                }

                // The drop ends screenHeight minus the image height down, e.g. 600 for an
                // 800-pixel screen and a 200-pixel image, using the bounce interpolator over 1000
                // ms.
                bouncingImage.setTranslate(0, -(bouncingImage.getWidth() / 2.6f), 0, screenHeight - bouncingImage.getHeight());
                bouncingImage.setDuration(1000L);
                bouncingImage.setStartDelay(0L);
                bouncingImage.startAnimation(android.R.anim.bounce_interpolator);

                animationStep++;
                break;

            case 2:
                // Returns from that low point to the starting position, decelerating on the way.
                bouncingImage.setTranslate(0, screenHeight - bouncingImage.getHeight(), 0, 0);
                bouncingImage.setStartDelay(0L);
                bouncingImage.startAnimation(android.R.anim.decelerate_interpolator);

                animationStep++;
                break;

            case 3:
                animationStep = 0;
                break;

            default:
                break;
            }
        }
        return handled;
    }

    /**
     * Reached only from the market link's click listener.
     */
    void openMarket() {
        FlurryAgent.logEvent("Info_Market");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // the stored link is XML-escaped
        intent.setData(Uri.parse(getResources().getString(StringIds.marketUrl).replace("&amp;", "&")));
        startActivity(intent);
    }

    class InfoScreenButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            openMarket();
        }
    }

    private class EasterEggListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // show the next picture and start the bounce sequence
            imageIndex = (imageIndex + 1) % 4;
            bouncingImage.startAnimation(android.R.anim.accelerate_interpolator);
        }
    }
}
