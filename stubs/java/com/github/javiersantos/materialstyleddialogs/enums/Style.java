// Stand-in for MaterialStyledDialogs' header styles (the library is not served).
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    /** A coloured header band above the title, which sits with the description. */
    HEADER_WITH_ICON,
    /** The title written on the coloured header. */
    HEADER_WITH_TITLE
}
