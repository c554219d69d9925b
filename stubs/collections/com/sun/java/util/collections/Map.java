// Stand-in for the JDK 1.1 collections package com.sun.java.util.collections, which no registry
// serves: this Map hands every call on to java.util.Map, which has the same API.
package com.sun.java.util.collections;

public interface Map extends java.util.Map
{
}
