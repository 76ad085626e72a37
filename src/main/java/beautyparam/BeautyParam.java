package beautyparam;

/**
 * Strengths of the beauty passes, each from 0 (off) to 1: beautyIntensity smooths the skin and
 * complexionIntensity brightens it.
 */
public class BeautyParam {
    public float beautyIntensity = 0.5f;
    public float complexionIntensity = 0.5f;
}
