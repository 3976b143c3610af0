/*
 * Declares the platform services that shared game code calls: score board, rating, ads, in-app
 * purchases and billing, mail, links, language lookup and a global resolver hook. Scenes reach an
 * implementation through the game's actionResolver field, as the about screen does for links and
 * mail.
 */
package com.selraren.lines;

public interface ActionResolver {
	
	public void openScoreLoop(boolean openScoreLoop);

	public void setScore(int score, int levelNumber);

	public void rateIt();

	public void setScene(Scene scene);

	public void initScoreLoop(String appId);

	public void initAdvt();

	public void getAdvt();
	
	public void setPositionAdvt(int id);

	public void setVisibleAdvt(boolean visible);

	public void closeAdvt();

	public void initInap();

	public void initInapAds();

	public void getInap(String itemId);

	public void setInapValue(String itemId);

	public void setInapRemoveADS(String itemId);

	public void setRemoveAds();

	public void restorePurchase();

	public void disconectBilling();

	public void sendMail(String mailto, String subject, String text);
	
	public void openUrl(String url);

	public String getLanguage();
	
	public void setGlobal(IGlobalResolver global);
}
