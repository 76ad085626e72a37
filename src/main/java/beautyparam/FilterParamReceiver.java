package beautyparam;

/** A filter whose strengths follow a BeautyParam. */
public interface FilterParamReceiver {
    void setFilterParam(BeautyParam param);
}
