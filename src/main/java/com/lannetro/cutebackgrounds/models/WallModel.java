/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lannetro.cutebackgrounds.models;

class WallModel {
}
