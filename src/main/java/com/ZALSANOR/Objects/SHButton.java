/*
 * Is a sprite button whose disabled state dims it to opacity 80; re-enabling restores 255.
 */
package com.ZALSANOR.Objects;

public class SHButton extends SHSprite {

	public boolean m_bEnable;
	
	public SHButton(String fileName) {
		super(fileName);
		m_bEnable = true;
	}
	
	public void setEnable(boolean bEnable) {
		if (m_bEnable != bEnable) {
			m_bEnable = bEnable;
			setOpacity(bEnable ? 255 : 80);
		}
	}
}
