package org.apache.poi.xdgf.usermodel.section;

import java.util.function.Function;

import org.apache.poi.xdgf.usermodel.section.geometry.RelMoveTo;

public final class RelMoveToFactory
  implements Function {
    @Override
    public final Object apply(Object arg) {
        androidx.appcompat.app.v_2.a(arg);
        // Each call returns a new RelMoveTo, and arg never reaches the result.
        return new RelMoveTo(null);
    }
}
