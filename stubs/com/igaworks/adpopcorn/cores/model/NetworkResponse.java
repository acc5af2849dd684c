/*
 * Stand-in for the ad SDK's network result under the name ApiRequester builds it with; its
 * listeners read it as a NetResponse.
 */
package com.igaworks.adpopcorn.cores.model;

public class NetworkResponse extends NetResponse {
}
