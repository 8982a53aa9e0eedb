/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brasavel.adapter;

class Placeholder {}
