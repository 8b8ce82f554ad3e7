/*
 * Stand-in for AndEngine's RepeatingSpriteBackground (GLES1 branch); the menu only declares a
 * field of this type.
 */
package org.anddev.andengine.entity.scene.background;

public class RepeatingSpriteBackground {
}
