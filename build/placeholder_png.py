"""Writes a plain placeholder image: one solid shape (circle or square) of one colour.
Usage: placeholder_png.py FILE RRGGBB SIZE circle|square"""
import struct
import sys
import zlib

path, colour, size, shape = sys.argv[1], sys.argv[2], int(sys.argv[3]), sys.argv[4]
rgb = bytes.fromhex(colour)
rows = b''
for y in range(size):
    rows += b'\x00'
    for x in range(size):
        inside = shape == 'square' or (x - size / 2 + 0.5) ** 2 + (y - size / 2 + 0.5) ** 2 <= (size / 2 - 1) ** 2
        rows += rgb + (b'\xff' if inside else b'\x00')


def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)


with open(path, 'wb') as out:
    out.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
              + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
