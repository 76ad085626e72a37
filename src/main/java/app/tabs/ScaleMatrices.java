/*
 * Builds a Matrix that rescales one axis about the view's center so that a view-sized area takes
 * the bitmap's aspect ratio. Type 1 shrinks an axis to fit inside; type 2 stretches the other axis
 * to fill.
 */
package app.tabs;

import android.graphics.Matrix;

public class ScaleMatrices {
    
    public static Matrix createScaleMatrix(int type, float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight) {
        
        // Calculate ratios
        float widthRatio = (viewWidth > bitmapWidth) ? viewWidth / bitmapWidth : bitmapWidth / viewWidth;
        float heightRatio = (viewHeight > bitmapHeight) ? viewHeight / bitmapHeight : bitmapHeight / viewHeight;
        // Each ratio is the larger size divided by the smaller, so it is at least 1; the tests
        // below compare the two to decide which axis changes.
        float bitmapAspect = bitmapWidth / bitmapHeight;
        
        // Example, view 100x200 and bitmap 400x400: the ratios are 4 and 2 and the aspect is 1, so
        // only the scaleY test passes, giving (100 / 1) / 200 = 0.5 and a 100x100 square. Type 2
        // here gives scaleX 200 / 100 = 2 and scaleY 1, a 200x200 square.
        if (type == 1) {
            float scaleX = 1f;
            float scaleY = 1f;
            
            if (viewWidth < bitmapWidth
                    ? viewHeight < bitmapHeight && !(widthRatio > heightRatio)
                    : viewHeight < bitmapHeight || widthRatio >= heightRatio) {
                scaleX = (viewHeight * bitmapAspect) / viewWidth;
            }
            
            if (viewHeight < bitmapHeight
                    ? viewWidth < bitmapWidth && !(heightRatio > widthRatio)
                    : viewWidth < bitmapWidth || heightRatio > widthRatio) {
                scaleY = (viewWidth / bitmapAspect) / viewHeight;
            }
            
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
            return matrix;
        }
        
        // Type 2 scales exactly the axes that type 1 leaves at 1.
        if (type == 2) {
            float scaleX = 1f;
            float scaleY = 1f;
            
            if (!(viewWidth < bitmapWidth
                    ? viewHeight < bitmapHeight && !(widthRatio > heightRatio)
                    : viewHeight < bitmapHeight || widthRatio >= heightRatio)) {
                scaleX = (viewHeight * bitmapAspect) / viewWidth;
            }
            
            if (viewHeight < bitmapHeight
                    ? !(viewWidth < bitmapWidth) || heightRatio > widthRatio
                    : !(viewWidth < bitmapWidth) && !(heightRatio > widthRatio)) {
                scaleY = (viewWidth / bitmapAspect) / viewHeight;
            }
            
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
            return matrix;
        }
        
        // Any other type returns null, so callers must check the result.
        return null;
    }
}
