package fr.pcsoft.wdjava.core;

/** Stand-in for the runtime: a procedure called back when a dialogue closes (the console needs none). */
public interface WDCallback
{
}
