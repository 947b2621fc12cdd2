package com.lanveria.made;

/**
 * The RenRen channel's message ids (its logout is 132). This edition has no RenRen SDK: the login
 * message reaches HandMachine and stops there.
 */
public class RenRenLogin {
	public static final int REN_LOGIN = 131;
}
