package unnamed;

/**
 * 网页模式工具栏的控制: HtmlModeActivity只保存它
 */
public class WebToolbarController
{
}
