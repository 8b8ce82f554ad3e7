/*
 * Stand-in for AndEngine's HorizontalAlign (GLES1 branch).
 */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
