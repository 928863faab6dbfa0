package org.apache.poi.xdgf.usermodel.section;

import java.util.function.BiFunction;

import org.apache.poi.xdgf.usermodel.XDGFSheet;

public final class GenericSectionFactory2 implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        androidx.appcompat.app.v_2.a(obj);
        return new GenericSection(null, (XDGFSheet) obj2);
    }
}
