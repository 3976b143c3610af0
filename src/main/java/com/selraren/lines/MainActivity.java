/*
 * Hosts the libGDX game inside a RelativeLayout and serves as its ActionResolver, turning game
 * calls into banner ad, plugin, store-page and browser actions. Every change to the ad view goes
 * through adHandler, so a game call only posts a message code, and the view is created, shown,
 * moved or removed when the handler runs that message. Plugin work is delegated to mPlugin, whose
 * outgoing messages come back through sendMessage to the IGlobalResolver given by setGlobal. Both
 * finish() and onDestroy() release the ad view, the resolver and the plugin services, then kill
 * the process.
 */
package com.selraren.lines;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selraren.plugin.IPlugin;
import com.selraren.plugin.PluginAndroid;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class MainActivity extends AndroidApplication implements ActionResolver{
	
	private Activity mActivity;
	private RelativeLayout.LayoutParams adParams;
	private AdRequest adRequest;
	private AdView adView;
	private RelativeLayout layout;
	private PluginAndroid mPlugin;
	/**
	 * Message codes for adHandler, each handled by one case of handleMessage.
	 */
	public static final int MESSAGE_AD_VISIBLE_ON = 1;
	public static final int MESSAGE_AD_VISIBLE_OFF = 0;
	public static final int MESSAGE_AD_INIT = 2;
	public static final int MESSAGE_AD_SET_POSITION_1 = 3;
	public static final int MESSAGE_AD_SET_POSITION_2 = 4;
	public static final int MESSAGE_AD_SET_POSITION_3 = 5;
	public static final int MESSAGE_AD_CLOSE = 6;
    /**
     * Set by setScene and not read anywhere in this class.
     */
    private Scene scene;
	private IGlobalResolver pIGlobalResolver;
	private IPlugin pIPlugin;

	/**
	 * Created while the activity is constructed, so this Handler is bound to the main thread's
	 * looper and its cases may touch views. It must handle MESSAGE_AD_INIT before any other ad
	 * message, since every other case uses adView.
	 */
	protected Handler adHandler = new Handler() {
     		@Override
     		public void handleMessage(Message msg) {
     			switch (msg.what) {
     			case MESSAGE_AD_VISIBLE_ON:
     				adView.setVisibility(View.VISIBLE);
                    // Each show loads a fresh request, so the banner content is refetched every
                    // time it becomes visible.
                    adRequest = new AdRequest();
     				adView.loadAd(adRequest);
     				break;
     			
     			case MESSAGE_AD_VISIBLE_OFF:
     				adView.setVisibility(View.GONE);
	     			break;
        		case MESSAGE_AD_INIT:
        			adView = new AdView(mActivity, AdSize.BANNER, "YOUR_AD_UNIT_ID");
                    adRequest = new AdRequest();
        			adView.loadAd(adRequest);
        			adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    				// Adds the banner over the game view, bottom centered, matching what position
    				// 2 sets later.
    				layout.addView(adView, adParams);
    				break;
        		
        		case MESSAGE_AD_SET_POSITION_1: //Bottom right aligned.
                    adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	     			adView.setLayoutParams(adParams);
	     			break;
        		
        		case MESSAGE_AD_SET_POSITION_2: //Bottom center aligned.
        			adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    				adView.setLayoutParams(adParams);
	     			break;
	     			
        		case MESSAGE_AD_SET_POSITION_3: //Top center aligned.
        			adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    				adView.setLayoutParams(adParams);
	     			break;

                case MESSAGE_AD_CLOSE:
                    // Removes the view but leaves adView set, so later visibility and position
                    // calls still post messages.
                    layout.removeView(adView);
                    break;
	     			
     			default:
     				break;
     			}
     		}
     	};

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        mActivity = this;
        // Keeps the screen awake for the whole activity while the game runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pIPlugin = new IPlugin() {

            @Override
            public void sendPluginMessage(String data) {
                sendMessage(data);
            }
        };

        mPlugin = new PluginAndroid(this, pIPlugin);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        
        layout = new RelativeLayout(this);
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // The game gets this activity as its resolver, and its view is the first child of layout,
        // so the banner added later draws above it.
        View gameView = initializeForView(new MyGdxGame(this), cfg);
        layout.addView(gameView);
    	setContentView(layout);
	}

    @Override
    public void finish() {
        if (adView != null) adView.destroy();
        pIGlobalResolver.onDestroy();
        mPlugin.destroyScoreLoop();
        mPlugin.destroyBilling();
        super.finish();
        // Killing the process ends the app at once, so no code after finish runs in this process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        if(adView != null) adView.destroy();
        pIGlobalResolver.onDestroy();
        mPlugin.destroyScoreLoop();
        mPlugin.destroyBilling();
        super.onDestroy();
       
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult runs only when the plugin returns true.
        if(mPlugin.onPluginActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode,resultCode,data);
    }

    public void sendMessage(String data){
        // Needs setGlobal to have been called first; finish and onDestroy depend on the same
        // resolver.
        pIGlobalResolver.globalMessage(data);
    }

	@Override
	public void getAdvt() {
	}

	@Override
	public void setScene(Scene scene) {
		this.scene = scene;	
	}

	@Override
	public void initAdvt() {
		// Only posts the init message while no ad view exists. adView is assigned only when the
		// handler runs, so a second call before then posts init again.
		if(adView == null)
    		adHandler.sendEmptyMessage(MESSAGE_AD_INIT);
	}

	@Override
	public void setPositionAdvt(int pos) {			
		// Calls before the ad view exists are dropped. Position 2 is bottom center, 3 is top
		// center, and 1 or any other value is bottom right.
		if(adView != null){
			switch(pos){
			case 1: adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			case 2: adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_2);
	    		break;
			case 3: adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_3);
				break;
			default: adHandler.sendEmptyMessage(MESSAGE_AD_SET_POSITION_1);
				break;
			}
		}
	}

	@Override
	public void setVisibleAdvt(boolean isVisible) {
		if(adView != null){
			adHandler.sendEmptyMessage(isVisible ? MESSAGE_AD_VISIBLE_ON : MESSAGE_AD_VISIBLE_OFF);
		}
	}

    @Override
    public void initScoreLoop(String pGameSecret) {
        mPlugin.initScoreLoop(pGameSecret);
    }

    @Override
    public void openScoreLoop(boolean isScoreLoop) {
        // With the flag set and the terms not yet accepted, the terms screen opens instead of the
        // service.
        if(isScoreLoop && !mPlugin.checkTOSStatus()){
            mPlugin.showTOS();
        } else {
            mPlugin.openScoreLoop();
        }
    }

    @Override
    public void setScore(int score, int zone) {
        mPlugin.setScore(score, zone);
    }

    @Override
    public void rateIt() {
        // Runs on the UI thread because game calls arrive from the render thread. A failed
        // startActivity, such as no app to handle the link, is silently ignored.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "market://details?id=com.selraren.lines";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    mActivity.startActivity(browserIntent);
                } catch (Exception e) {}
            }
        });
    }

    @Override
    public void initInap() {
        mPlugin.initInap();
    }

    @Override
    public void initInapAds() {
        mPlugin.initInapAds();
    }

    @Override
    public void getInap(String pInapValue) {
        mPlugin.getInap(pInapValue);
    }

    @Override
    public void setRemoveAds() {

    }

    @Override
    public void restorePurchase() {

    }

    @Override
    public void disconectBilling() {
        mPlugin.disconectBilling();
    }

    @Override
    public void setInapValue(String pResponseMsg) {
        mPlugin.setInapValue(pResponseMsg);
    }

    @Override
    public void setInapRemoveADS(String pResponseMsg) {
        mPlugin.setInapRemoveADS(pResponseMsg);
    }

    @Override
    public String getLanguage() {
        Configuration sysConfig = getResources().getConfiguration();
        Locale curLocale = sysConfig.locale;
        // Returns the locale's toString form, for example "en_US", or just a language code when no
        // country is set.
        return curLocale.toString();
    }

    @Override
    public void setGlobal(IGlobalResolver pIGlobalResolver) {
        this.pIGlobalResolver=pIGlobalResolver;
    }

    @Override
    public void openUrl(final String mUrl) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                try {
                    mActivity.startActivity(browserIntent);
                } catch (Exception e) {}
            }
        });
    }

    @Override
    public void sendMail(String pAdres, String pSubject, String pBody) {
        mPlugin.openMail(pAdres,pSubject,pBody);
    }

    @Override
    public void closeAdvt() {
        if(adView != null){
            adHandler.sendEmptyMessage(MESSAGE_AD_CLOSE);
        }
    }
}
