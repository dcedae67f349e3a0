// Stand-in for a shared tools library (not served): builds shape backgrounds.
package co.galrilor.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class SelectorFactory {
    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    public static class ShapeSelector {
        private final GradientDrawable shape = new GradientDrawable();

        public ShapeSelector setShape(int shapeType) {
            shape.setShape(shapeType);
            return this;
        }

        public ShapeSelector setDefaultBgColor(int color) {
            shape.setColor(color);
            return this;
        }

        public ShapeSelector setCornerRadius(int radius) {
            shape.setCornerRadius(radius);
            return this;
        }

        public Drawable create() {
            return shape;
        }
    }
}
