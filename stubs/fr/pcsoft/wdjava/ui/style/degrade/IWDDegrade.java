package fr.pcsoft.wdjava.ui.style.degrade;

/** Stand-in for the runtime: a colour gradient (the console draws none). */
public interface IWDDegrade
{
}
