/*
 * Serializable holder of an action group, its chosen item and whether the choices are shown in a
 * dialog.
 */
package unnamed;

/**
 * 一组功能项的子菜单
 */
public class InnerItem implements java.io.Serializable
{
	public boolean showAsChooser;    // 两个及两个以上子菜单时弹框显示
	public ActionGroup group;
	public ActionItem selected;

	public InnerItem(boolean showAsChooser, ActionGroup group, ActionItem selected)
	{
		this.showAsChooser = showAsChooser;
		this.group = group;
		this.selected = selected;
	}
}
