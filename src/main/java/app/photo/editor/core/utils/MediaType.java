package app.photo.editor.core.utils;

/**
 * The kinds of media the app keeps, each in a folder of its own.
 */
public enum MediaType {
    GALLERY
}
