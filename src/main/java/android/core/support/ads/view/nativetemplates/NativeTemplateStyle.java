/*
 * Holds a background resource id filled through the nested builder; build returns the same
 * instance each time, so later builder calls change styles already built.
 */
package android.core.support.ads.view.nativetemplates;

/**
 * How a {@link GoogleNativeView} looks: its background colour resource.
 */
public class NativeTemplateStyle {
    private int backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static class NativeTemplateStyleBuilder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public NativeTemplateStyleBuilder withBackgroundColor(int colorResId) {
            styles.backgroundColor = colorResId;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
