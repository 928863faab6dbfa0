package org.apache.poi.xdgf.usermodel.section;

import java.util.function.Function;

import org.apache.poi.xdgf.usermodel.section.geometry.Ellipse;

public final class EllipseFactory
  implements Function {
    @Override
    public final Object apply(Object arg) {
        androidx.appcompat.app.v_2.a(arg);
        // Each call returns a new Ellipse, and arg never reaches the result.
        return new Ellipse(null);
    }
}
