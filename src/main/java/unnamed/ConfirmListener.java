/*
 * Callback with a single method, onConfirm, to run after a confirmation.
 */
package unnamed;

/**
 * 确认后的回调
 */
public interface ConfirmListener
{
	void onConfirm();
}
