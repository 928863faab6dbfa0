package org.apache.poi.xdgf.usermodel.section;

import java.util.function.Function;

import org.apache.poi.xdgf.usermodel.section.geometry.EllipticalArcTo;

public final class EllipticalArcToFactory
  implements Function {
    @Override
    public final Object apply(Object arg) {
        androidx.appcompat.app.v_2.a(arg);
        // Each call returns a new EllipticalArcTo, and arg never reaches the result.
        return new EllipticalArcTo(null);
    }
}
