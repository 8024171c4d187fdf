/*
 * Empty event class; posting it alone signals subscribers, with no data.
 */
package com.teltavik.fkxs.eventbus;

public class CashOutRefarsh {
}
