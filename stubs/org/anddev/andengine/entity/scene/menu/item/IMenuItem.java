/* Stand-in for AndEngine (GLES1), which no registry serves: written from this game's calls, renders nothing. */
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	public int getID();
}
