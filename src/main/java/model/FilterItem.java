package model;

/** One entry of the camera filter list: the file name of its description in the filter folder ("none" for no filter). */
public final class FilterItem {
    public final String fileName;

    public FilterItem(String fileName) {
        this.fileName = fileName;
    }
}
