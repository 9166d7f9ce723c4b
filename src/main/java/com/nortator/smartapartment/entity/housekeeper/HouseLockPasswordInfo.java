package com.nortator.smartapartment.entity.housekeeper;

/**
 * A password of a house lock, as the lock settings screen keeps it.
 */
public class HouseLockPasswordInfo {
}
