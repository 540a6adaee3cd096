/*
 * An empty final class that declares no attribute identifiers.
 */
package com.jalvoria.changelogviewer;

public final class AttrIds {
}
