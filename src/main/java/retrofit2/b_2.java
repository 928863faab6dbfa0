package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.c0_2;
import okhttp3.e0_2;

import result.VoidResult;

import retrofit2.http.Streaming;

/** Built-in converters for request and response bodies. */
public final class b_2 extends Converter.Factory {

  @Override
  public Converter d(
      Type type, Annotation[] annotations,  Retrofit retrofit) {
    // With Streaming among the annotations, c_2 hands the body back unread; otherwise a_2 runs
    // a0_2.a on it and then closes it.
    if (type == e0_2.class) {
      return a0_2.l(annotations, Streaming.class)
          ? c_2.INSTANCE
          : a_2.INSTANCE;
    }
    // A Void result needs no content, so f_2 closes the body and yields null.
    if (type == Void.class) {
      return f_2.INSTANCE;
    }
    if (a0_2.m(type)) {
      return e_2.INSTANCE;
    }
    // Null tells Retrofit this factory cannot handle the type, so later converter factories are
    // tried.
    return null;
  }

  @Override
  public  Converter requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
       Retrofit retrofit) {
    // Subtypes of c0_2 also match and pass through unchanged.
    if (c0_2.class.isAssignableFrom(a0_2.h(type))) {
      return b_3.INSTANCE;
    }
    return null;
  }

  public static final class f_2 implements Converter {
    static final f_2 INSTANCE = new f_2();

    public Void a(e0_2 value) {
      value.close();
      return null;
    }

    @Override
    public Object convert(Object o) {
      return a((e0_2) o);
    }
  }

  public static final class b_3 implements Converter {
    static final b_3 INSTANCE = new b_3();

    public c0_2 a(c0_2 value) {
      return value;
    }

    @Override
    public Object convert(Object o) {
      return a((c0_2) o);
    }
  }

  public static final class e_2 implements Converter {
    static final e_2 INSTANCE = new e_2();

    public VoidResult a(e0_2 value) {
      value.close();
      return VoidResult.INSTANCE;
    }

    @Override
    public Object convert(Object o) {
      return a((e0_2) o);
    }
  }

  public static final class c_2 implements Converter {
    static final c_2 INSTANCE = new c_2();

    public e0_2 a(e0_2 value) {
      return value;
    }

    @Override
    public Object convert(Object o) {
      return a((e0_2) o);
    }
  }

  public static final class a_2 implements Converter {
    static final a_2 INSTANCE = new a_2();

    public e0_2 a(e0_2 value) {
      // The incoming body is closed in every case, even when a0_2.a throws.
      try {
        return a0_2.a(value);
      } finally {
        value.close();
      }
    }

    @Override
    public Object convert(Object o) {
      return a((e0_2) o);
    }
  }

  public static final class d_2 implements Converter {
    static final d_2 INSTANCE = new d_2();

    /**
     * A null value throws here.
     */
    @Override
    public String convert(Object value) {
      return value.toString();
    }
  }
}
