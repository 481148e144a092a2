/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.fensaro.zkx.Api;

public class ApiClient {
}
