// Stand-in for Fabric's Kit (the library is not on the registries here): the type Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
