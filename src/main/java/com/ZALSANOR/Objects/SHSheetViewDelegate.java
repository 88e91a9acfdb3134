/*
 * Is the callback that receives the sheet and a kAction code when a button is pressed.
 */
package com.ZALSANOR.Objects;

public interface SHSheetViewDelegate {
	public void actionSheetDelegate(SHSheetView sheet, int nAction);
}
