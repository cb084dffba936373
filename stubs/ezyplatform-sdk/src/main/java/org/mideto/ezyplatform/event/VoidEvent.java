// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.event.VoidEvent, written from the plug-in's callers.
// An event object whose handlers are found by the event's class name and answer nothing.
package org.mideto.ezyplatform.event;

public interface VoidEvent {}
