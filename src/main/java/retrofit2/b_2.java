/*
 * Maps body types to built-in Retrofit converters. responseBodyConverter picks by type:
 * ResponseBody goes to c_2 or a_2, Void goes to f_2, and types that Utils.isUnit accepts go to
 * e_2. requestBodyConverter sends RequestBody and its subtypes to b_3. Each nested converter is a
 * stateless singleton whose convert casts its argument and delegates to a.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

/** Built-in converters for request and response bodies. */
public final class b_2 extends Converter.Factory {

  /**
   * Types are compared with ==, so a subclass of ResponseBody or Void does not take these
   * branches.
   */
  @Override
  public Converter responseBodyConverter(
      Type type, Annotation[] annotations,  Retrofit retrofit) {
    // With Streaming among the annotations, c_2 hands the body back unread; otherwise a_2 runs
    // Utils.buffer on it and then closes it.
    if (type == ResponseBody.class) {
      return Utils.isAnnotationPresent(annotations, Streaming.class)
          ? c_2.INSTANCE
          : a_2.INSTANCE;
    }
    // f_2 closes the body unread and yields null.
    if (type == Void.class) {
      return f_2.INSTANCE;
    }
    if (Utils.isUnit(type)) {
      return e_2.INSTANCE;
    }
    // Null tells Retrofit this factory cannot convert the type, so later factories are asked.
    return null;
  }

  @Override
  public  Converter requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
       Retrofit retrofit) {
    // Subtypes of RequestBody also match and pass through unchanged.
    if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
      return b_3.INSTANCE;
    }
    return null;
  }

  public static final class f_2 implements Converter {
    static final f_2 INSTANCE = new f_2();

    public Void a(ResponseBody value) {
      // Closing without reading discards the content and releases the body.
      value.close();
      return null;
    }

    @Override
    public Object convert(Object o) {
      return a((ResponseBody) o);
    }
  }

  public static final class b_3 implements Converter {
    static final b_3 INSTANCE = new b_3();

    public RequestBody a(RequestBody value) {
      return value;
    }

    @Override
    public Object convert(Object o) {
      return a((RequestBody) o);
    }
  }

  public static final class e_2 implements Converter {
    static final e_2 INSTANCE = new e_2();

    public Unit a(ResponseBody value) {
      // Same as f_2, but the result is Unit.INSTANCE instead of null.
      value.close();
      return Unit.INSTANCE;
    }

    @Override
    public Object convert(Object o) {
      return a((ResponseBody) o);
    }
  }

  public static final class c_2 implements Converter {
    static final c_2 INSTANCE = new c_2();

    public ResponseBody a(ResponseBody value) {
      return value;
    }

    @Override
    public Object convert(Object o) {
      return a((ResponseBody) o);
    }
  }

  public static final class a_2 implements Converter {
    static final a_2 INSTANCE = new a_2();

    public ResponseBody a(ResponseBody value) throws java.io.IOException {
      // The incoming body is closed in every case, even when Utils.buffer throws.
      try {
        return Utils.buffer(value);
      } finally {
        value.close();
      }
    }

    @Override
    public Object convert(Object o) throws java.io.IOException {
      return a((ResponseBody) o);
    }
  }

  public static final class d_2 implements Converter {
    static final d_2 INSTANCE = new d_2();

    @Override
    public String convert(Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
    }
  }
}
