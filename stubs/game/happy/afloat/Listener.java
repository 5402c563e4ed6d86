package game.happy.afloat;

/** 悬浮按钮库的替身（stand-in，非原库代码）：菜单各项的回调 */
public interface Listener {
	void onClickBtnUser();

	void onClickMoreGame();

	void onClickDaoJu();

	void onClickKeFu();

	void onClickYinSi();
}
