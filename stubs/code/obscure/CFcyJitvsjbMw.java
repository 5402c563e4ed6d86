package code.obscure;

/** 混淆填充库的替身（stand-in，非原库代码）：原类不做游戏所需的事，这里只留被调用的成员 */
public class CFcyJitvsjbMw {
	private static final CFcyJitvsjbMw instance = new CFcyJitvsjbMw();

	public static CFcyJitvsjbMw getInstance() {
		return instance;
	}

	public void init(int i) {
	}
}
