/*
 * Declares a dialog that reports its OK or cancel button through a listener registered with
 * setButtonListener.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GFrame;

/**
 * 
 * 对话框接口
 * 
 *
 */
public interface GIDialog{
	
	/**
	 * 设置 按钮 监视监听器
	 * @param listener
	 */
	public void setButtonListener(GIDialogListener listener);
	/**
	 * 
	 * 按钮监听器
	 *
	 */
	public interface GIDialogListener{
		/**
		 * OK hands the listener a GFrame, while cancel carries no data.
		 */
		public abstract void okButton(GFrame frame);
		public abstract void cancelButton();
	}
}
