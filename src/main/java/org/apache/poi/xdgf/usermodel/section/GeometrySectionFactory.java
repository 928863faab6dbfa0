package org.apache.poi.xdgf.usermodel.section;

import java.util.function.BiFunction;

import org.apache.poi.xdgf.usermodel.XDGFSheet;

public final class GeometrySectionFactory
  implements BiFunction {
    @Override
    public final Object apply(Object arg, Object sheetArg) {
        androidx.appcompat.app.v_2.a(arg);
        // sheetArg must be an XDGFSheet, or this cast throws ClassCastException.
        XDGFSheet t = (XDGFSheet)sheetArg;
        return new GeometrySection(null, t);
    }
}
