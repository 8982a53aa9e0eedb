/*
 * Declares a package-private class with no fields or methods.
 */
package com.brasavel;

class EmptyHolder {
}
