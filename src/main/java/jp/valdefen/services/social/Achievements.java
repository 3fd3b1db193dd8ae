/*
 * Reaches the games client through the GameHelper that GooglePlusNative hands out, either to
 * unlock an achievement or to open the achievements screen under ACTIVITY_REQUEST_CODE.
 */
package jp.valdefen.services.social;

public class Achievements {
	public void unlockAchievement(String id) {
		GooglePlusNative.getInterface().getGamesClient().unlockAchievement(id);
	}

	public void showAchievements() {
		GameHelper helper = GooglePlusNative.getInterface();
		helper.getActivity().startActivityForResult(helper.getGamesClient().getAchievementsIntent(), GooglePlusNative.ACTIVITY_REQUEST_CODE);
	}
}
