/*
 * Per-frame sprite data for SVGA playback, built either from a JSON object or from a protobuf
 * FrameEntity. Both constructors start from defaults (zero layout, identity Matrix, shapes from
 * g0_2.a) and overwrite only what the input supplies. The affine values a, b, c, d, tx and ty are
 * packed into a 3x3 Matrix, a nonempty clip path string becomes a ClipPath, and shape entries
 * become ShapeInfo objects.
 */
package app.svga;

import android.graphics.Matrix;

import app.geometry.LayoutRect;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.ShapeEntity;
import com.opensource.svgaplayer.proto.Transform;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import su.e0_2;
import su.g0_2;
import su.w_2;

public final class FrameInfo {

    public final double alpha;

    public LayoutRect layout;

    public final Matrix transform;

    public ClipPath clipPath;

    public List shapes;

    public FrameInfo(JSONObject obj) throws JSONException {
        Intrinsics.h(obj, "obj");
        this.layout = new LayoutRect(0.0, 0.0, 0.0, 0.0);
        this.transform = new Matrix();
        this.shapes = g0_2.a;
        // A missing alpha key reads as 0, not 1.
        this.alpha = obj.optDouble("alpha", 0.0d);
        JSONObject layoutObj = obj.optJSONObject("layout");
        if (layoutObj != null) {
            // Each missing coordinate falls back to 0 on its own, so a partial layout object still
            // yields a rectangle.
            this.layout = new LayoutRect(layoutObj.optDouble("x", 0.0d), layoutObj.optDouble("y", 0.0d), layoutObj.optDouble("width", 0.0d), layoutObj.optDouble("height", 0.0d));
        }
        JSONObject transformObj = obj.optJSONObject("transform");
        if (transformObj != null) {
            // Defaults a=d=1 and b=c=tx=ty=0 give the identity, so an empty transform object
            // leaves the matrix unchanged.
            double a = transformObj.optDouble("a", 1.0d);
            double b = transformObj.optDouble("b", 0.0d);
            double c = transformObj.optDouble("c", 0.0d);
            double d = transformObj.optDouble("d", 1.0d);
            double tx = transformObj.optDouble("tx", 0.0d);
            double ty = transformObj.optDouble("ty", 0.0d);
            // setValues takes row-major order [a c tx; b d ty; 0 0 1], so b and c trade places
            // from input order; e.g. a=2, d=2, tx=10 maps point (1,1) to (12,2).
            this.transform.setValues(new float[]{(float) a, (float) c, (float) tx, (float) b, (float) d, (float) ty, 0.0f, 0.0f, 1.0f});
        }
        // optString gives an empty string for a missing key, so a missing or empty clipPath leaves
        // clipPath null.
        String s = obj.optString("clipPath");
        if (s != null && s.length() > 0) {
            this.clipPath = new ClipPath(s);
        }
        JSONArray shapesArray = obj.optJSONArray("shapes");
        if (shapesArray != null) {
            List tmpList = new ArrayList();
            int length = shapesArray.length();
            for (int i = 0; i < length; i++) {
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                JSONObject shapeObj = shapesArray.optJSONObject(i);
                if (shapeObj != null) {
                    tmpList.add(new ShapeInfo(shapeObj));
                }
            }
            this.shapes = e0_2.f0(tmpList);
        }
    }

    public FrameInfo(FrameEntity obj) {
        Intrinsics.h(obj, "obj");
        this.layout = new LayoutRect(0.0d, 0.0d, 0.0d, 0.0d);
        this.transform = new Matrix();
        this.shapes = g0_2.a;
        Float alpha = obj.alpha;
        // A null alpha becomes 0, and the float is widened into the double field.
        this.alpha = alpha != null ? alpha.floatValue() : 0.0f;
        Layout layout = obj.layout;
        if (layout != null) {
            Float layoutX = layout.x;
            // Each layout part is a nullable Float: null becomes 0, and the value is widened to
            // double for LayoutRect.
            double x = layoutX != null ? layoutX.floatValue() : 0.0f;
            Float layoutY = layout.y;
            double y = layoutY != null ? layoutY.floatValue() : 0.0f;
            Float layoutWidth = layout.width;
            double width = layoutWidth != null ? layoutWidth.floatValue() : 0.0f;
            Float layoutHeight = layout.height;
            this.layout = new LayoutRect(x, y, width, layoutHeight != null ? layoutHeight.floatValue() : 0.0f);
        }
        Transform transform = obj.transform;
        if (transform != null) {
            Float transformA = transform.a;
            // Same defaults as the JSON path: a null a or d becomes 1 and the rest become 0.
            float a = transformA != null ? transformA.floatValue() : 1.0f;
            Float transformB = transform.b;
            float b = transformB != null ? transformB.floatValue() : 0.0f;
            Float transformC = transform.c;
            float c = transformC != null ? transformC.floatValue() : 0.0f;
            Float transformD = transform.d;
            float d = transformD != null ? transformD.floatValue() : 1.0f;
            Float transformTx = transform.tx;
            float tx = transformTx != null ? transformTx.floatValue() : 0.0f;
            Float transformTy = transform.ty;
            this.transform.setValues(new float[]{a, c, tx, b, d, transformTy != null ? transformTy.floatValue() : 0.0f, 0.0f, 0.0f, 1.0f});
        }
        String clipPath = obj.clipPath;
        // An empty string is turned into null inside the condition, so only a nonempty clip path
        // builds a ClipPath.
        if (clipPath != null && (clipPath.length() <= 0 ? (clipPath = null) : clipPath) != null) {
            this.clipPath = new ClipPath(clipPath);
        }
        List list = obj.shapes;
        // Unlike the JSON path, there is no branch here for a null shapes list.
        Intrinsics.c(list, "obj.shapes");
        List<ShapeEntity> entities = list;
        ArrayList shapeList = new ArrayList(w_2.l(entities, 10));
        // Every entity yields exactly one ShapeInfo, in order, with none skipped.
        for (ShapeEntity shapeEntity : entities) {
            Intrinsics.c(shapeEntity, "it");
            shapeList.add(new ShapeInfo(shapeEntity));
        }
        this.shapes = shapeList;
    }
}
