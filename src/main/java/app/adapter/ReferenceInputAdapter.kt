package app.adapter

import app.hermes.ContactOwner
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ReferenceInputAdapter : b_2<ContactOwner> {
  // Input types are only ever written, never read
  override fun a(reader: f_2, customScalarAdapters: p_2): ContactOwner {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ContactOwner,
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("type")
    // Unlike guid, type is written by NoteScalarAdapter instead of d_2.a, so keep that adapter
    // when changing this field.
    NoteScalarAdapter.b(writer, customScalarAdapters, value.type)
  }
}
