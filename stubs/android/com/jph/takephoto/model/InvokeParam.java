// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) { this.method = method; }

    public Method getMethod() { return method; }
}
