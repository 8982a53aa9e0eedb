// Stand-in for Fast Android Networking's Priority (the library is not on the registries here):
// only the level the app uses.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
