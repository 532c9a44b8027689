/*
 * Subclass of GameActivity that adds no members and inherits all its behaviour.
 */
package com.evrivel.ue4;

public class PortraitGameActivity extends GameActivity
{
}
