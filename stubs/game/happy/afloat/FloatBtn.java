package game.happy.afloat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮按钮库的替身（stand-in，非原库代码）：在页面上放一个小按钮，
 * 点击后列出打开的菜单项（隐私总在），选中哪项就回调哪项。
 */
public class FloatBtn {
	private Activity activity;
	private Listener listener;
	private final List<String> items = new ArrayList<>();

	public void init(Activity activity, boolean user, boolean moreGame, boolean props, boolean service, Listener listener) {
		this.activity = activity;
		this.listener = listener;
		if (user) items.add("玩家中心");
		if (moreGame) items.add("更多游戏");
		if (props) items.add("游戏道具");
		if (service) items.add("游戏客服");
		items.add("隐私政策");
	}

	public void show() {
		Button button = new Button(activity);
		button.setText("菜单");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity)
						.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								select(items.get(which));
							}
						})
						.show();
			}
		});
		activity.addContentView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
	}

	private void select(String item) {
		switch (item) {
			case "玩家中心": listener.onClickBtnUser(); break;
			case "更多游戏": listener.onClickMoreGame(); break;
			case "游戏道具": listener.onClickDaoJu(); break;
			case "游戏客服": listener.onClickKeFu(); break;
			default: listener.onClickYinSi();
		}
	}
}
