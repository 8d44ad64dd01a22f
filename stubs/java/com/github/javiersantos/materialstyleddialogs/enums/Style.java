// Stand-in for MaterialStyledDialogs' header styles (the library is not served).
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    /** The title written on the coloured header. */
    HEADER_WITH_TITLE
}
