package app.di;

public final class FactoryProvider implements o2.a_2 {
  @Override
  public Object get() {
    // Returns a new instance on each call; nothing is kept here.
    return new j2.f_2();
  }
}
